/*
 * Holds the charge table as thirteen text fields with getters and setters. MainActivity writes a
 * fresh instance under "charges" on first start, and the charges screen replaces it when the agent
 * saves. Setters store any string unchanged, so checking that a value is a whole number falls to
 * the charges screen, which rejects an empty field or one like "12345" before saving. The slab
 * ranges in the field comments run back to back from 1 to 50000, so each amount up to 50000 falls
 * in exactly one slab.
 */
package com.landero.easypaisa.Modals;

/**
 * The charge of each of the 13 amount slabs, stored under the Paper key "charges". Values are text
 * that parses as an integer; a new model holds "0" for every slab until the agent sets them.
 */
public class ChargesModel {
    /**
     * Example: after the test helper sets slab n to 10 times n, an amount of 3000 lies in case3's
     * range and its charge reads "30". An amount above 50000 lies in no slab, and the edit screen
     * then shows a charge of "0".
     */
    private String case1 = "0"; // 1 to 1000
    private String case2 = "0"; // 1001 to 2500
    private String case3 = "0"; // 2501 to 4000
    private String case4 = "0"; // 4001 to 6000
    private String case5 = "0"; // 6001 to 8000
    private String case6 = "0"; // 8001 to 10000
    private String case7 = "0"; // 10001 to 13000
    private String case8 = "0"; // 13001 to 16000
    private String case9 = "0"; // 16001 to 20000
    private String case10 = "0"; // 20001 to 25000
    private String case11 = "0"; // 25001 to 30000
    private String case12 = "0"; // 30001 to 40000
    private String case13 = "0"; // 40001 to 50000

    public String getCase1() {
        return case1;
    }

    public void setCase1(String case1) {
        this.case1 = case1;
    }

    public String getCase2() {
        return case2;
    }

    public void setCase2(String case2) {
        this.case2 = case2;
    }

    public String getCase3() {
        return case3;
    }

    public void setCase3(String case3) {
        this.case3 = case3;
    }

    public String getCase4() {
        return case4;
    }

    public void setCase4(String case4) {
        this.case4 = case4;
    }

    public String getCase5() {
        return case5;
    }

    public void setCase5(String case5) {
        this.case5 = case5;
    }

    public String getCase6() {
        return case6;
    }

    public void setCase6(String case6) {
        this.case6 = case6;
    }

    public String getCase7() {
        return case7;
    }

    public void setCase7(String case7) {
        this.case7 = case7;
    }

    public String getCase8() {
        return case8;
    }

    public void setCase8(String case8) {
        this.case8 = case8;
    }

    public String getCase9() {
        return case9;
    }

    public void setCase9(String case9) {
        this.case9 = case9;
    }

    public String getCase10() {
        return case10;
    }

    public void setCase10(String case10) {
        this.case10 = case10;
    }

    public String getCase11() {
        return case11;
    }

    public void setCase11(String case11) {
        this.case11 = case11;
    }

    public String getCase12() {
        return case12;
    }

    public void setCase12(String case12) {
        this.case12 = case12;
    }

    public String getCase13() {
        return case13;
    }

    public void setCase13(String case13) {
        this.case13 = case13;
    }
}
