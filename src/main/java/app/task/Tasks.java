package app.task;

public interface Tasks {
    interface Runner {
        void execute();
    }
}
