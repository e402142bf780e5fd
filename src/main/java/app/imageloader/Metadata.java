package app.imageloader;

public class Metadata {
}
