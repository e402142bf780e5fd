package app.listener;

public class Event {
}
