package bean;

import java.util.List;

/**
 * Approval set-up of a work bill: its approval nodes and its workflow.
 */
public class ApprovalNodeBean {
    private List<NodeListBean> nodeList;
    private SysWorkFlowBean sysWorkFlow;

    public List<NodeListBean> getNodeList() {
        return nodeList;
    }

    public void setNodeList(List<NodeListBean> nodeList) {
        this.nodeList = nodeList;
    }

    public SysWorkFlowBean getSysWorkFlow() {
        return sysWorkFlow;
    }

    public void setSysWorkFlow(SysWorkFlowBean sysWorkFlow) {
        this.sysWorkFlow = sysWorkFlow;
    }

    /**
     * One approval node.
     */
    public static class NodeListBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }

    /**
     * The workflow the bill is approved in.
     */
    public static class SysWorkFlowBean {
        private String id;

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
