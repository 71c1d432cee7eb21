/*
 * Stand-in for the VoIP SDK: one CPU usage threshold for adaptive video (plain values).
 */
package com.jaltatia.clientservices.media;

public class CPUThresholdConfiguration {
    private CPUThresholdType thresholdType;
    private int processCPUUsagePercent;
    private int totalCPUUsagePercent;
    private int numOfSamples;
    private int thresholdTriggerPercent;

    public CPUThresholdType getThresholdType() { return thresholdType; }

    public void setThresholdType(CPUThresholdType thresholdType) { this.thresholdType = thresholdType; }

    public int getProcessCPUUsagePercent() { return processCPUUsagePercent; }

    public void setProcessCPUUsagePercent(int percent) { this.processCPUUsagePercent = percent; }

    public int getTotalCPUUsagePercent() { return totalCPUUsagePercent; }

    public void setTotalCPUUsagePercent(int percent) { this.totalCPUUsagePercent = percent; }

    public int getNumOfSamples() { return numOfSamples; }

    public void setNumOfSamples(int numOfSamples) { this.numOfSamples = numOfSamples; }

    public int getThresholdTriggerPercent() { return thresholdTriggerPercent; }

    public void setThresholdTriggerPercent(int percent) { this.thresholdTriggerPercent = percent; }
}
