/*
 * Keeps a reference to one RequestTask, set once at construction.
 */
package unnamed;

/**
 * A handle on a submitted RequestTask.
 */
public class TaskHandle {

    private final RequestTask task;

    public TaskHandle(RequestTask task) {
        this.task = task;
    }
}
