package app.result;

public class FilterResult {
}
