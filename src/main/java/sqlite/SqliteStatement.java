/*
 * Bindable program run either as an update/delete, with an int result, or as an insert, with a
 * long result.
 */
package sqlite;

public interface SqliteStatement extends SqliteProgram {
    int executeUpdateDelete();

    long executeInsert();
}
