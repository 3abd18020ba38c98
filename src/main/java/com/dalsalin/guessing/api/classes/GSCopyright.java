package com.dalsalin.guessing.api.classes;

import com.activeandroid.Model;
import com.activeandroid.annotation.Table;

@Table(name = "copyright")
public class GSCopyright extends Model {

}
