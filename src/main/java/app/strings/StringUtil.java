package app.strings;

/**
 * 字符串工具类
 */
public class StringUtil { 

    /**
     * <p>根据字符串判断其有效性</p>
     * <p>此方法检查字符串是否有效 有效字符串的定义为：<p/>
     *      1、不为null；<br/>
     *      2、不为空字符串""；<br/>
     *      3、字符串长度大于0；</br>
     * 
     * @param str：需要检查的字符串  
     * @return: 如果字符串有效则返回true；否则返回false
     */
        
    public static boolean isNonEmpty(String str) {
        boolean ret = false;
        // Null is tested first, so equals and length are never called on a null string.
        if(str != null && !str.equals("") && str.length()>0) {
            ret = true;
        }
        return ret;
    }
    

}
