/*
 * Plain holder for an original resume document: where its PDF lives, its size as an int and the
 * candidate's name. Values arrive through the three-argument constructor or the setters, while the
 * empty constructor leaves them null and zero.
 */
package com.dravivex.ehr.ui.home.recruit.model;

public class OriginalResumeModel {
    public String pdfUrl;
    public int pdfSize;
    public String candidateName;

    public String getCandidateName() {
        return candidateName;
    }

    public int getPdfSize() {
        return pdfSize;
    }

    public String getPdfUrl() {
        return pdfUrl;
    }

    public void setCandidateName(String candidateName) {
        this.candidateName = candidateName;
    }

    public void setPdfSize(int pdfSize) {
        this.pdfSize = pdfSize;
    }

    public void setPdfUrl(String pdfUrl) {
        this.pdfUrl = pdfUrl;
    }

    public OriginalResumeModel(String pdfUrl, int pdfSize, String candidateName) {

        this.pdfUrl = pdfUrl;
        this.pdfSize = pdfSize;
        this.candidateName = candidateName;
    }

    public OriginalResumeModel() {
    }

}
