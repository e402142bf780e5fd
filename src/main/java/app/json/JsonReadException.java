package app.json;

public class JsonReadException extends Exception {
}
