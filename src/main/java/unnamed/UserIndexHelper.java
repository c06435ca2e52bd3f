/*
 * Turns an index character into its display label through UserRepository, or returns the character
 * itself, so 'A' becomes "A" when no repository is registered.
 */
package unnamed;

public class UserIndexHelper {

    /**
     * 根据索引获取对外展示的name
     *
     * @param ch 原始文本的索引
     * @return 索引对应的名称，无法获取时为索引本身
     */
    public static String charToIndexLabel(char ch) {
        // Looked up on every call, so a repository registered later is picked up.
        UserRepository userRepository = ServiceLocator2.get(UserRepository.class);
        if (userRepository != null) {
            return userRepository.getIndexLabel(ch);
        }
        return String.valueOf(ch);
    }
}
