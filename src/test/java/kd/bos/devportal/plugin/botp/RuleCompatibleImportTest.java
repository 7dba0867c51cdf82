/*
 * Runs whole rule XML strings through RuleCompatibleImport and compares the text it stores under
 * checkBaseDataWarnMsg with the expected run of messages, each ending in ";".
 */
package kd.bos.devportal.plugin.botp;

import static org.junit.Assert.assertEquals;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

public class RuleCompatibleImportTest {

    private static String check(String xml) {
        JSONObject importResult = new JSONObject();
        new RuleCompatibleImport(1).doCompatible(xml, importResult);
        return importResult.getString("checkBaseDataWarnMsg");
    }

    @Test
    public void warnsOfIdFilters() {
        // Only the first RunCondition is expected to warn: the org.id in the second adds nothing,
        // and the Id element's 3x has no ".id" path.
        assertEquals("FieldMap filters on id org.id;RunCondition filters on id dept.parent.id;FilterPolicy filters on id unit.id;",
                check("<Rule><FieldMapPolicy><FieldMap><Id>3x</Id><Source>org.id</Source></FieldMap></FieldMapPolicy><RunCondition>"
                + "dept.parent.id = 2</RunCondition><RunCondition>org.id = 3</RunCondition><FilterPolicy>unit.id = 4</FilterPolicy></Rule>"));
    }

    @Test
    public void warnsOfEachMissingNode() {
        assertEquals("RunCondition is missing;FilterPolicy is missing;", check("<Rule><FieldMapPolicy/></Rule>"));
    }

    @Test
    public void addsNoKeyForCleanOrMalformedRule() {
        assertEquals(null, check("<Rule><FieldMapPolicy/><RunCondition>org.number = 1</RunCondition><FilterPolicy/></Rule>"));
        // Unparseable XML is expected to leave the key unset, just as a rule with no warnings
        // does.
        assertEquals(null, check("<Rule>"));
    }
}
