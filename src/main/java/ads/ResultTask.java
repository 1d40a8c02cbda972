/*
 * Task with one method that returns an untyped result.
 */
package ads;

public interface ResultTask {
	Object run();
}
