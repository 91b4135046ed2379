package app

import androidx.room.RoomDatabase
import androidx.room.withTransaction

/** Runs [block] in one transaction of [db] (app.EventRepository's writes). */
suspend fun <R> runInTransaction(db: RoomDatabase, block: suspend () -> R): R = db.withTransaction(block)
