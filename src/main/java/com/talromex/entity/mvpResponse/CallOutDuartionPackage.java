/*
 * Holds three lists of Integer values: packages, permanentPackages and temporaryPackages. Each is
 * null until its setter runs, and each getter returns its list without copying.
 */
package com.talromex.entity.mvpResponse;

import com.annotation.base.BaseBean;

import java.util.List;

public class CallOutDuartionPackage extends BaseBean {
    /**
     * The elements are Integer objects, so unboxing a null element into an int throws
     * NullPointerException.
     */
    private List<Integer> packages;
    private List<Integer> permanentPackages;
    private List<Integer> temporaryPackages;

    public List<Integer> getPackages() {
        return packages;
    }

    public void setPackages(List<Integer> packages) {
        this.packages = packages;
    }

    public List<Integer> getPermanentPackages() {
        return permanentPackages;
    }

    public void setPermanentPackages(List<Integer> permanentPackages) {
        this.permanentPackages = permanentPackages;
    }

    public List<Integer> getTemporaryPackages() {
        return temporaryPackages;
    }

    public void setTemporaryPackages(List<Integer> temporaryPackages) {
        this.temporaryPackages = temporaryPackages;
    }
}
