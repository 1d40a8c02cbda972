/*
 * Pairs a SQL string with the step that binds its arguments to a SqliteProgram.
 */
package sqlite;

public interface SqliteQuery {
    String getSql();

    void bindTo(SqliteProgram program);
}
