package listener;

public class Util extends util.Util {
}
