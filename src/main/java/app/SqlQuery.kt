package app

import androidx.sqlite.db.SupportSQLiteProgram

/** An SQL statement with its arguments, bound in order to a compiled program. */
interface SqlQuery {
    fun bindTo(program: SupportSQLiteProgram)
    fun argCount(): Int
    fun sql(): String?
}
