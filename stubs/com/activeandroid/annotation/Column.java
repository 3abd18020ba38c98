// Stand-in for ActiveAndroid's @Column annotation, used by the Model stand-in over Android's own SQLite.
package com.activeandroid.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Lacks ActiveAndroid's length, index, uniqueGroups, onDelete and onUpdate elements.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
public @interface Column {

    /** SQLite conflict resolution for a unique column; NONE writes no ON CONFLICT clause. */
    enum ConflictAction { NONE, ROLLBACK, ABORT, FAIL, IGNORE, REPLACE }

    /** Column name; empty means the field's own name. */
    String name() default "";

    boolean unique() default false;

    /**
     * Defaults to NONE, while ActiveAndroid's default is FAIL and its enum has no NONE.
     */
    ConflictAction onUniqueConflict() default ConflictAction.NONE;

    boolean notNull() default false;
}
