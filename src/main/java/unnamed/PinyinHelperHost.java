package unnamed;

/** Holds the pinyin converter the IM services are given to index names. */
public class PinyinHelperHost {
    public interface PinyinConverter {
        String toPinyin(String s);
    }
}
