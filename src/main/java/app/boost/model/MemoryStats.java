/*
 * Holds a total and a used byte count as two public fields.
 */
package app.boost.model;

public class MemoryStats {

    public long totalBytes;
    public long usedBytes;

    public MemoryStats() {
    }

}
