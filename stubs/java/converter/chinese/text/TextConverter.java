/* Stand-in for the app's Chinese text converter jar (not served): converts Simplified to Traditional Chinese through opencc4j. */
package converter.chinese.text;

import com.github.houbb.opencc4j.util.ZhConverterUtil;

public class TextConverter {
    private static final TextConverter INSTANCE = new TextConverter();

    public static TextConverter getInstance() {
        return INSTANCE;
    }

    /** Returns the text in Traditional characters; null stays null. */
    public String convert(String text) {
        return text == null ? null : ZhConverterUtil.toTraditional(text);
    }
}
