/*
 * Parses an imported rule XML string and checks it, putting any collected warning text into the
 * import result under "checkBaseDataWarnMsg". Parsing disables external entities and external DTD
 * loading. The existence check runs first, then base data checks on field mapping, the run
 * condition and the filter policy.
 */
package kd.bos.devportal.plugin.botp;

import com.alibaba.fastjson.JSONObject;

import java.io.StringReader;
import java.util.List;

import kd.bos.dataentity.utils.StringUtils;
import kd.bos.entity.botp.constants.RuleModuleEnum;
import kd.bos.logging.Log;
import kd.bos.logging.LogFactory;

import org.apache.commons.collections.CollectionUtils;
import org.dom4j.Document;
import org.dom4j.DocumentException;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.xml.sax.SAXException;

public class RuleCompatibleImport extends RuleCompatibleAbstract {

    private static final Log logger = LogFactory.getLog(RuleCompatibleImport.class);

    public RuleCompatibleImport(int type) {
        setType(type);
    }

    public void doCompatible(String xmlContent, JSONObject importResult) {
        try {
            // 禁止外部实体，防止 XXE
            SAXReader reader = new SAXReader();
            reader.setFeature("http://xml.org/sax/features/external-general-entities", false);
            reader.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
            reader.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
            Document document = reader.read(new StringReader(xmlContent));
            Element rootElement = document.getRootElement();

            checkXmlElementIsExist(rootElement);
            //校验基础资料
            checkBaseDataElement(rootElement);
            // Read only after both checks have run, so it reflects everything they appended; an
            // empty string adds no key.
            String msg = warnMsg.toString();

            if(StringUtils.isNotEmpty(msg)){
                importResult.put("checkBaseDataWarnMsg",msg);
            }
        } catch (DocumentException | SAXException e) {
            // Only the message is logged and the method returns normally, so callers see no error
            // beyond the missing warning key.
            logger.error(e.getMessage());
        }
    }

    private void checkBaseDataElement(Element element) {
        doFieldMapPolicy(element);

        List<Element> runConditionEleList = getNodesByName(element, RuleModuleEnum.RUNCONDITION);
        // A null or empty list skips the check; when several nodes exist, only the first is
        // checked.
        if (CollectionUtils.isNotEmpty(runConditionEleList)) {
            Element runConditionEle = runConditionEleList.get(0);
            doFilterStringCheck(runConditionEle);
        }

        List<Element> filterPolicyEleList = getNodesByName(element, RuleModuleEnum.FILTERPOLICY);

        if (CollectionUtils.isNotEmpty(filterPolicyEleList)) {
            Element filterPolicyEle = filterPolicyEleList.get(0);
            doFilterStringCheck(filterPolicyEle);
        }

    }

}
