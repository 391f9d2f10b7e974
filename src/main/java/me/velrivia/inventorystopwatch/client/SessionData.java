package me.velrivia.inventorystopwatch.client;

/**
 * Holds the running in-session statistics for inventory open/close times.
 * All fields are static and reset automatically when the JVM restarts.
 */
public final class SessionData {

    /**
     * Sum of all recorded durations. count is how many, and both are cleared together by reset.
     */
    private static long totalMs = 0;
    private static int  count   = 0;

    private SessionData() {}

    /**
     * Records a single inventory-open duration.
     *
     * @param durationMs how long the inventory was open, in milliseconds
     */
    public static void record(long durationMs) {
        totalMs += durationMs;
        count++;
    }

    /** Clears all session statistics. */
    public static void reset() {
        totalMs = 0;
        count   = 0;
    }

    /**
     * Returns the average inventory-open time for this session.
     *
     * @return average in milliseconds, or 0 if no data has been recorded
     */
    public static long getAvgMs() {
        // Integer division truncates, so 1000 ms over 3 opens gives 333. A zero count returns 0
        // instead of dividing by zero.
        return (count == 0) ? 0 : (totalMs / count);
    }

    /** @return number of inventory-open events recorded this session */
    public static int getCount() { return count; }

    /** @return total accumulated milliseconds across all recorded opens */
    public static long getTotalMs() { return totalMs; }
}
