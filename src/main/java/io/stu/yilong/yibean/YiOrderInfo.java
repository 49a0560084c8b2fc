/*
 * Describes one order's detail as four lists under info: cla, cer, sch and sig, each holding two
 * name strings per entry. The nested orderBean has the same cla_cname and cla_pname fields as
 * ClaBean but also has setters, so one can be built and filled in code. Any of the four lists is
 * null when the payload omits it, so a reader checks each one before iterating.
 */
package io.stu.yilong.yibean;

import java.util.List;

public class YiOrderInfo {
    private InfoBean info;

    public InfoBean getInfo() {
        return info;
    }

    /**
     * The four lists are independent; one can be filled while the others are null or empty.
     */
    public static class InfoBean {
        private List<ClaBean> cla;
        private List<CerBean> cer;
        private List<SchBean> sch;
        private List<SigBean> sig;

        public List<ClaBean> getCla() {
            return cla;
        }

        public List<CerBean> getCer() {
            return cer;
        }

        public List<SchBean> getSch() {
            return sch;
        }

        public List<SigBean> getSig() {
            return sig;
        }

        /**
         * Entry with cla_pname and cla_cname strings, both read-only.
         */
        public static class ClaBean {
            private String cla_pname;
            private String cla_cname;

            public String getCla_pname() {
                return cla_pname;
            }

            public String getCla_cname() {
                return cla_cname;
            }
        }

        /**
         * Entry with cer_name and cer_uname strings, both read-only.
         */
        public static class CerBean {
            private String cer_name;
            private String cer_uname;

            public String getCer_name() {
                return cer_name;
            }

            public String getCer_uname() {
                return cer_uname;
            }
        }

        /**
         * Entry with sch_sname and sch_ssion_name strings, both read-only.
         */
        public static class SchBean {
            private String sch_sname;
            private String sch_ssion_name;

            public String getSch_sname() {
                return sch_sname;
            }

            public String getSch_ssion_name() {
                return sch_ssion_name;
            }
        }

        /**
         * Entry with sig_pname and sig_name strings, both read-only.
         */
        public static class SigBean {
            private String sig_pname;
            private String sig_name;

            public String getSig_pname() {
                return sig_pname;
            }

            public String getSig_name() {
                return sig_name;
            }
        }
    }

    /**
     * A settable pair of cla_cname and cla_pname, shaped like ClaBean, for assembling a value in
     * code without parsing.
     */
    public static class orderBean {
        private String cla_cname;
        private String cla_pname;

        public String getCla_cname() {
            return cla_cname;
        }

        public void setCla_cname(String cla_cname) {
            this.cla_cname = cla_cname;
        }

        public String getCla_pname() {
            return cla_pname;
        }

        public void setCla_pname(String cla_pname) {
            this.cla_pname = cla_pname;
        }
    }
}
