/*
 * Abstract Room database base class holding one static four-thread executor shared by all
 * subclasses.
 */
package com.dalrario.oversea.framework.datastore.db;

import androidx.room.RoomDatabase;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

abstract class BasicDataBase extends RoomDatabase {

    public static final ExecutorService executor = Executors.newFixedThreadPool(4);

}
