package app.imageloader;

public class TrackChange {
    public TrackSelections holder;
}
