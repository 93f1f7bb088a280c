/*
 * Response whose data payload is eleven int counters, each exposed through its own getter, with no
 * setters; a counter that is never filled stays zero, so a zero cannot be told apart from a
 * missing value.
 */
package com.syrodor.chargingtoneapp.okhttps.model;

public class NumFlagReturn extends BaseDataReturn<NumFlagReturn.NumData> {

    public class NumData{
        private int jdzf;
        private int rsql;
        private int wzcg;
        private int gcjs;
        private int jjql;
        private int jdwz;
        private int myapply;
        private int daib;
        private int myfw;
        private int fwma;
        private int gwcy;

        public int getJdzf() {
            return jdzf;
        }

        public int getRsql() {
            return rsql;
        }

        /**
         * The getters follow a different order from the fields, with gcjs before wzcg, but each
         * one returns its own field.
         */
        public int getGcjs() {
            return gcjs;
        }

        public int getWzcg() {
            return wzcg;
        }

        public int getJjql() {
            return jjql;
        }

        public int getJdwz() {
            return jdwz;
        }

        public int getMyapply() {
            return myapply;
        }

        public int getDaib() {
            return daib;
        }

        public int getMyfw() {
            return myfw;
        }

        public int getFwma() {
            return fwma;
        }

        public int getGwcy() {
            return gwcy;
        }
    }
}
