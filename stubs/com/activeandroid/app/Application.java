// Stand-in for ActiveAndroid's Application base class over Android's own SQLite; subclasses call
// ActiveAndroid.initialize themselves.
package com.activeandroid.app;

/**
 * Empty, whereas ActiveAndroid's Application initializes the database in onCreate.
 */
public class Application extends android.app.Application {
}
