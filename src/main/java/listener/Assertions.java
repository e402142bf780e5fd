package listener;

public class Assertions extends util.Checks {
}
