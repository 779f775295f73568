/*
 * Wraps a TaskRunner so that stop cancels the runner's job.
 */
package unnamed;

public class TaskHolder {
    public final TaskRunner<?> task;

    public TaskHolder(TaskRunner<?> taskRunner) {
        this.task = taskRunner;
    }

    public void stop() {
        this.task.job.cancel();
    }
}
