/*
 * Compiles the query's SQL on the given database, binds each argument to the statement by its
 * runtime type, then returns whatever the callback returns for the bound statement.
 */
package o;

public final class ArgumentBinder implements StatementFunction {

	public final SqlQueries.Query template;
	public final StatementFunction callback;

	public ArgumentBinder(SqlQueries.Query template, StatementFunction callback) {
		this.template = template;
		this.callback = callback;
	}

	@Override
	public final Object apply(Object database) {
		SqlQueries.Query template = this.template;
		StatementFunction callback = this.callback;
		// The argument must be a SqlDatabase; any other object fails this cast with a
		// ClassCastException.
		SqlStatement statement = ((SqlDatabase)database).compileStatement(template.sql);

		// Statement parameters are numbered from 1.
		for(int i = 0; i < template.bindArgs.size(); ++i) {
			Object obj = template.bindArgs.get(i);
			int column = i + 1;
			if (obj == null) {
				statement.bindNull(column);
			} else if (obj instanceof Long) {
				statement.bindLong(column, (Long)obj);
			} else if (obj instanceof Double) {
				statement.bindDouble(column, (Double)obj);
			} else if (obj instanceof String) {
				statement.bindString(column, (String)obj);
			} else if (obj instanceof byte[]) {
				statement.bindBlob(column, (byte[])obj);
			}
		}

		return callback.apply(statement);
	}
}
