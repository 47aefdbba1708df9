/*
 * Groups a change order's detail into four parts held by reference: the order text in ObjBean, the
 * contractor's name, the applicant's user name and the approval steps. The steps use the step type
 * nested in TellTruthDetailBean rather than a type of their own, so any field added there appears
 * here as well. Every part is null until its setter runs.
 */
package bean;

import java.util.List;

/**
 * Detail of a change order: the order, the applying contractor, the applicant and the approval steps.
 */
public class ChangeOrderDetailBean {
    private ObjBean obj;
    private ContractorBean contractor;
    private WtrUserBean wtrUser;
    /**
     * Typed by TellTruthDetailBean's nested class, so changing that class changes what this list
     * can hold. The list is stored as given, not copied.
     */
    private List<TellTruthDetailBean.StepListBean> stepList;

    public ObjBean getObj() {
        return obj;
    }

    public void setObj(ObjBean obj) {
        this.obj = obj;
    }

    public ContractorBean getContractor() {
        return contractor;
    }

    public void setContractor(ContractorBean contractor) {
        this.contractor = contractor;
    }

    public WtrUserBean getWtrUser() {
        return wtrUser;
    }

    public void setWtrUser(WtrUserBean wtrUser) {
        this.wtrUser = wtrUser;
    }

    public List<TellTruthDetailBean.StepListBean> getStepList() {
        return stepList;
    }

    public void setStepList(List<TellTruthDetailBean.StepListBean> stepList) {
        this.stepList = stepList;
    }

    /**
     * The change order itself.
     */
    public static class ObjBean {
        /**
         * All eight fields are Strings kept as given; creatime is text and is not parsed here.
         */
        private String qk;
        private String jh;
        private String md;
        private String reason;
        private String sgdw;
        private String xgyq;
        private String bggx;
        private String creatime;

        public String getQk() {
            return qk;
        }

        public void setQk(String qk) {
            this.qk = qk;
        }

        public String getJh() {
            return jh;
        }

        public void setJh(String jh) {
            this.jh = jh;
        }

        public String getMd() {
            return md;
        }

        public void setMd(String md) {
            this.md = md;
        }

        public String getReason() {
            return reason;
        }

        public void setReason(String reason) {
            this.reason = reason;
        }

        public String getSgdw() {
            return sgdw;
        }

        public void setSgdw(String sgdw) {
            this.sgdw = sgdw;
        }

        public String getXgyq() {
            return xgyq;
        }

        public void setXgyq(String xgyq) {
            this.xgyq = xgyq;
        }

        public String getBggx() {
            return bggx;
        }

        public void setBggx(String bggx) {
            this.bggx = bggx;
        }

        public String getCreatime() {
            return creatime;
        }

        public void setCreatime(String creatime) {
            this.creatime = creatime;
        }
    }

    /**
     * The applying contractor.
     */
    public static class ContractorBean {
        /**
         * Holds only the name. A null contractor and a contractor with a null name are different
         * states, and a caller has to check for both.
         */
        private String name;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }

    /**
     * The applicant.
     */
    public static class WtrUserBean {
        /**
         * Holds only userName. Because getWtrUser() is null until set, reading the name needs two
         * null checks.
         */
        private String userName;

        public String getUserName() {
            return userName;
        }

        public void setUserName(String userName) {
            this.userName = userName;
        }
    }
}
