package app.quote;

public final class CountedStamp {
    public int count;
    public long stamp;
}
