// Stand-in for the platform's rule modules, with their node names in the rule XML.
package kd.bos.entity.botp.constants;

public enum RuleModuleEnum {
    FIELDMAPPOLICY("FieldMapPolicy"), RUNCONDITION("RunCondition"), FILTERPOLICY("FilterPolicy");

    private final String nodeName;

    RuleModuleEnum(String nodeName) {
        this.nodeName = nodeName;
    }

    public String getNodeName() {
        return nodeName;
    }
}
