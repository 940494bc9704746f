/*
 * nextId packs the milliseconds since EPOCH into the high bits, followed by 5 bits of datacenter
 * id, 5 bits of worker id and a 12-bit sequence. The method is synchronized because sequence and
 * lastTimestamp are shared between calls.
 */
package com.cyrovo.eventtracker.utils;

/**
 * Makes unique 64-bit ids (page visit and session ids) from the time, a worker and datacenter id
 * and a per-millisecond sequence. Ids rise over time; nextId throws if the clock goes back.
 */
public class IdWorker {
    private static final long EPOCH = 1288834974657L;
    private static final long WORKER_ID_BITS = 5L;
    private static final long DATACENTER_ID_BITS = 5L;
    private static final long SEQUENCE_BITS = 12L;
    /**
     * Both are all-ones masks: MAX_ID is 31 and SEQUENCE_MASK is 4095.
     */
    private static final long MAX_ID = ~(-1L << WORKER_ID_BITS);
    private static final long SEQUENCE_MASK = ~(-1L << SEQUENCE_BITS);

    private final long workerId;
    private final long datacenterId;
    private long sequence = 0L;
    private long lastTimestamp = -1L;

    public IdWorker(long workerId, long datacenterId) {
        if (workerId > MAX_ID || workerId < 0 || datacenterId > MAX_ID || datacenterId < 0) {
            throw new IllegalArgumentException("worker and datacenter ids must be between 0 and " + MAX_ID);
        }
        this.workerId = workerId;
        this.datacenterId = datacenterId;
    }

    public synchronized long nextId() {
        long timestamp = System.currentTimeMillis();
        if (timestamp < lastTimestamp) {
            throw new IllegalStateException("Clock moved backwards; refusing ids for " + (lastTimestamp - timestamp) + " ms");
        }
        if (timestamp == lastTimestamp) {
            sequence = (sequence + 1) & SEQUENCE_MASK;
            // The sequence wrapped from 4095 to 0 within one millisecond, so the loop spins until
            // the clock passes it, and the count restarts at 0 there.
            if (sequence == 0) {
                while (timestamp <= lastTimestamp) {
                    timestamp = System.currentTimeMillis();
                }
            }
        } else {
            sequence = 0L;
        }
        lastTimestamp = timestamp;
        // Example: 1 ms after EPOCH, with datacenter 1, worker 3 and sequence 0, the parts are
        // 4194304 | 131072 | 12288 = 4337664.
        return ((timestamp - EPOCH) << (WORKER_ID_BITS + DATACENTER_ID_BITS + SEQUENCE_BITS))
                | (datacenterId << (WORKER_ID_BITS + SEQUENCE_BITS))
                | (workerId << SEQUENCE_BITS)
                | sequence;
    }
}
