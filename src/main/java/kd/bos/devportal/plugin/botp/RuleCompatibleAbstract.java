package kd.bos.devportal.plugin.botp;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import kd.bos.entity.botp.constants.RuleModuleEnum;

import org.dom4j.Element;

/** Checks of a rule's XML; each appends warnings ending with ";" to warnMsg. */
public abstract class RuleCompatibleAbstract {

    // A field path ending in ".id", such as org.id: a base data's internal id, which differs in other environments.
    private static final Pattern ID_REFERENCE = Pattern.compile("\\b[A-Za-z_][\\w.]*\\.id\\b");

    protected final StringBuilder warnMsg = new StringBuilder();

    private int type;

    protected void setType(int type) {
        this.type = type;
    }

    protected List<Element> getNodesByName(Element element, RuleModuleEnum module) {
        return element.elements(module.getNodeName());
    }

    protected void checkXmlElementIsExist(Element root) {
        for (RuleModuleEnum module : RuleModuleEnum.values()) {
            if (getNodesByName(root, module).isEmpty()) {
                warnMsg.append(module.getNodeName()).append(" is missing;");
            }
        }
    }

    protected void doFieldMapPolicy(Element root) {
        for (Element policy : getNodesByName(root, RuleModuleEnum.FIELDMAPPOLICY)) {
            for (Element fieldMap : policy.elements()) {
                doFilterStringCheck(fieldMap);
            }
        }
    }

    protected void doFilterStringCheck(Element node) {
        Matcher matcher = ID_REFERENCE.matcher(node.asXML());
        while (matcher.find()) {
            warnMsg.append(node.getName()).append(" filters on id ").append(matcher.group()).append(';');
        }
    }
}
