/*
 * Converts @mention text among four forms. The typed form is "@name " with a trailing space. The
 * display form is "@" plus the name run through the dt_at_role format and ended with
 * PLACEHOLDER_CHAR. The plain form is "@name", and the id form is "@uid". Each replace method
 * walks a uid-to-name map and rewrites every occurrence of one form into another. Three of them
 * also turn every placeholder in the text back into a space and record the matched uid and name in
 * a caller-supplied map. replaceAtMentionsWithDisplay also reports where each display mention
 * lands, as AtMention ranges.
 */
package unnamed;

import android.text.TextUtils;

import com.alibaba.doraemon.performance.DDStringBuilder;
import com.alibaba.doraemon.performance.DDStringBuilderProxy;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 文案@对象工具类
 * AT对象文案格式：@ + (身份名或者用户名、机构名) + 占位符（或空格）
 */
public class AtTextHelper {
    /**
     * The control character U+0007 ends a display-form mention, taking the place of the typed
     * form's trailing space.
     */
    private static Character PLACEHOLDER_CHAR = 0x07;
    private static Character SPACE_CHAR = ' ';

    /**
     * 把文本中的“@名字 ”替换为带角色格式和占位符的@文案，并记录@对象的位置
     *
     * @param displayText 显示文本
     * @param atObjects   替换@好友AT对象的注入
     */
    public static String replaceAtMentionsWithDisplay(String displayText, Map<Long, String> recentRealAts, List<AtMention> atObjects) {
        // Empty text or an empty map returns the text unchanged.
        if (!TextUtils.isEmpty(displayText) && recentRealAts != null && !recentRealAts.isEmpty()) {
            // Reverse map from trimmed name to uid; if two uids share a name, the one seen later
            // in iteration order wins.
            Map<String, Long> roleKVMap = new HashMap<>();
            for (Map.Entry<Long, String> entry : recentRealAts.entrySet()) {
                if (null != entry && entry.getValue() != null) {
                    roleKVMap.put(entry.getValue().trim(), entry.getKey());
                }
            }
            if (roleKVMap.size() > 0) {
                // Builds one alternation such as (\Q@Ann \E|\Q@Bo \E), so a single pass finds
                // every typed mention; the trailing "|" is deleted before the group is closed.
                DDStringBuilder builder = DDStringBuilderProxy.getDDStringBuilder();
                builder.append("(");
                for (Map.Entry<String, Long> entry : roleKVMap.entrySet()) {
                    String replaceKey = Pattern.quote(buildAtTextWithChar(entry.getKey(), SPACE_CHAR));
                    builder.append(replaceKey);
                    builder.append("|");
                }
                builder.delete(builder.length() - 1, builder.length());
                builder.append(")");
                Pattern realAtPattern = Pattern.compile(builder.toString());
                Matcher realMatcher = realAtPattern.matcher(displayText);
                while (realMatcher.find()) {
                    String realAt = realMatcher.group();
                    int realAtIndex = realMatcher.start();
                    if (null == realAt) {
                        continue;
                    }
                    String roleName = null;
                    // The name is the match with its leading "@" and trailing space cut off, which
                    // is the same trimmed form used as the roleKVMap key.
                    if (realAt.startsWith("@") && (realAt.endsWith(" "))) {
                        roleName = realAt.substring(1, realAt.length() - 1);
                    }
                    if (TextUtils.isEmpty(roleName)) {
                        continue;
                    }
                    long uid = NumberUtils.toLong(roleKVMap.get(roleName));
                    // A name that resolves to uid 0 is left as typed.
                    if (0 == uid) {
                        continue;
                    }
                    try {
                        // Example: "hi @Ann ok" with {5: "Ann"} matches "@Ann " at index 3. That
                        // match becomes "@" + the formatted "Ann" + U+0007, and AtMention(5, 3, 3
                        // + that length) is recorded. The index is taken before replaceFirst
                        // rewrites the text, and quoteReplacement keeps $ and \ in names literal.
                        String placeHolderText = buildAtTextWithSuffix(roleName, PLACEHOLDER_CHAR);
                        int s = displayText.indexOf(realAt, realAtIndex);
                        displayText = displayText.replaceFirst(Pattern.quote(realAt), Matcher.quoteReplacement(placeHolderText));
                        if (null != atObjects) {
                            atObjects.add(new AtMention(uid, s, s + placeHolderText.length()));
                        }
                    } catch (Throwable throwable) {
                        // A failure in one replacement is only logged, and the loop moves on to
                        // the next match.
                        Logger2.log("role", "getAtRoleDisplayText replaceFirst error:" + throwable.getMessage());
                    }
                }
            }
        }
        return displayText;
    }


    /**
     * 把@的补全名替换成真实名字
     *
     * @param atNamesMap 机构名、身份、用户
     */
    public static String replaceAtTextWithDisplay(String from, Map<Long, String> atNamesMap) {
        if (!TextUtils.isEmpty(from) && null != atNamesMap && null != atNamesMap.entrySet()) {
            for (Map.Entry<Long, String> entry : atNamesMap.entrySet()) {
                Long uid = entry.getKey();
                String orgName = entry.getValue();
                // Each typed "@name " is rewritten everywhere into the display form ending in the
                // placeholder, e.g. "@Ann " becomes "@" + formatted "Ann" + U+0007.
                String oldAtText = buildAtTextWithSpace(orgName);
                if (from.contains(oldAtText)) {
                    from = from.replace(oldAtText, buildAtText(orgName));
                }
            }
        }
        return from;
    }


    /**
     * 把@的显示文案替换成@名字
     *
     * @param displayAtNamesMap display@对象
     * @param insertMap         @对象注入
     */
    public static String replaceDisplayWithAtText(String msgText, Map<Long, String> displayAtNamesMap, Map<Long, String> insertMap) {
        if (!TextUtils.isEmpty(msgText) && null != displayAtNamesMap && null != displayAtNamesMap.entrySet()) {
            for (Map.Entry<Long, String> entry : displayAtNamesMap.entrySet()) {
                Long uid = entry.getKey();
                String orgName = entry.getValue();
                // Matches the display form without its placeholder. After a hit, the name is put
                // in insertMap, the mention becomes "@name", and every placeholder in the whole
                // text becomes a space.
                String displayAtText = buildAtTextWithSuffix(orgName, null);
                if (msgText.contains(displayAtText)) {
                    if (null != insertMap) {
                        insertMap.put(uid, orgName);
                    }
                    msgText = msgText.replace(displayAtText, buildAtTextWithChar(orgName, null)).replace(PLACEHOLDER_CHAR, SPACE_CHAR);
                }
            }
        }
        return msgText;
    }

    public static String replaceIdTextWithDisplay(String text, Map<Long, String> atObjMap, Map<Long, String> atObjContainer) {
        if (!TextUtils.isEmpty(text) && null != atObjMap && null != atObjMap.entrySet()) {
            for (Map.Entry<Long, String> entry : atObjMap.entrySet()) {
                Long uid = entry.getKey();
                String atName = entry.getValue();
                // Matches the same way as replaceDisplayWithAtText, but each display mention
                // becomes "@uid"; with uid 5, "@" + formatted "Ann" + U+0007 ends up as "@5 ".
                String atStr = buildAtTextWithSuffix(atName, null);
                if (text.contains(atStr)) {
                    if (null != atObjContainer) {
                        atObjContainer.put(uid, atName);
                    }
                    text = text.replace(atStr, buildAtTextForId(NumberUtils.toLong(uid), null)).replace(PLACEHOLDER_CHAR, SPACE_CHAR);
                }
            }
        }
        return text;
    }


    public static String replaceIdTextWithNames(String msgText, Map<Long, String> atNamesMap) {
        if (!TextUtils.isEmpty(msgText) && null != atNamesMap && null != atNamesMap.entrySet()) {
            for (Map.Entry<Long, String> entry : atNamesMap.entrySet()) {
                Long uid = entry.getKey();
                String orgName = entry.getValue();
                String oldAtText = buildAtTextForId(NumberUtils.toLong(uid), null);
                if (msgText.contains(oldAtText)) {
                    // The (?!\d) lookahead keeps "@12" from matching inside "@123". Each match
                    // becomes the display form without a placeholder, and quoteReplacement keeps $
                    // and \ in names literal.
                    msgText = msgText.replaceAll(Pattern.quote(oldAtText) + "(?!\\d)", Matcher.quoteReplacement(buildAtTextWithSuffix(orgName, null)));
                }
            }
        }
        return msgText;
    }

    /**
     * 把@名字替换成@id
     */
    public static String replaceAtTextWithIds(String from, Map<Long, String> atNamesMap, Map<Long, String> atTypeContainer) {
        if (!TextUtils.isEmpty(from) && null != atNamesMap && null != atNamesMap.entrySet()) {
            List<Map.Entry<Long, String>> entries = new ArrayList<>(atNamesMap.entrySet());
            // Longest names are replaced first, with null counting as length 0. So with "Ann" and
            // "Ann Lee", the text "@Ann Lee" becomes the id of "Ann Lee" rather than Ann's id
            // followed by " Lee".
            Collections.sort(entries, new Comparator<Map.Entry<Long, String>>() {
                @Override
                public int compare(Map.Entry<Long, String> a, Map.Entry<Long, String> b) {
                    return (b.getValue() == null ? 0 : b.getValue().length()) - (a.getValue() == null ? 0 : a.getValue().length());
                }
            });
            for (Map.Entry<Long, String> entry : entries) {
                Long uid = entry.getKey();
                String orgName = entry.getValue();
                String oldAtText = buildAtTextWithChar(orgName, null);
                if (from.contains(oldAtText)) {
                    if (null != atTypeContainer) {
                        atTypeContainer.put(uid, orgName);
                    }
                    from = from.replace(oldAtText, buildAtTextForId(NumberUtils.toLong(uid), null)).replace(PLACEHOLDER_CHAR, SPACE_CHAR);
                }
            }
        }
        return from;
    }

    public static String replaceIdWithDisplayText(String oriTxt, Map<Long, String> atNamesMap) {
        if (!TextUtils.isEmpty(oriTxt) && null != atNamesMap && null != atNamesMap.entrySet()) {
            for (Map.Entry<Long, String> entry : atNamesMap.entrySet()) {
                Long uid = entry.getKey();
                String orgName = entry.getValue();
                String oldAtText = buildAtTextForId(NumberUtils.toLong(uid), null);
                if (oriTxt.contains(oldAtText)) {
                    // Same lookahead as replaceIdTextWithNames, but the result is the plain
                    // "@name": with {5: "Ann"}, "@5" becomes "@Ann" while "@55" is untouched.
                    oriTxt = oriTxt.replaceAll(Pattern.quote(oldAtText) + "(?!\\d)", Matcher.quoteReplacement(buildAtTextWithChar(orgName, null)));
                }
            }
        }
        return oriTxt;
    }

    public static String buildAtText(String realText) {
        return buildAtTextWithSuffix(realText, PLACEHOLDER_CHAR);
    }


    /**
     * Runs the name through the dt_at_role format, prefixes "@" and appends the suffix, or nothing
     * when the suffix is null.
     */
    public static String buildAtTextWithSuffix(String originalAt, Character suffix) {
        String uniquedOriginal = formatAtRoleText(originalAt);
        return StringUtils.join("@", uniquedOriginal, suffix == null ? "" : suffix);
    }

    private static String formatAtRoleText(String roleText) {
        // The output depends entirely on the dt_at_role resource string, with the name as its
        // single format argument.
        String roleFmt = DingtalkBase.getInstance().getResources().getString(StringIds.dt_at_role);
        return String.format(roleFmt, roleText);
    }

    public static String buildAtTextWithSpace(String realText) {
        return buildAtTextWithChar(realText, SPACE_CHAR);
    }

    /**
     * Unlike buildAtTextWithSuffix, this uses the name raw, without the role format.
     */
    public static String buildAtTextWithChar(String realText, Character suffix) {
        return StringUtils.join("@", realText, suffix == null ? "" : suffix);
    }

    public static String buildAtTextForId(long uid, Character suffix) {
        return StringUtils.join("@", String.valueOf(uid), suffix == null ? "" : suffix);
    }

}
