package com.elvatra.pay;

/**
 * 支付宝返回结果，格式 resultStatus={..};result={..};memo={..}。
 */
public class PayResult {
    private String resultStatus;
    private String result;
    private String memo;

    public PayResult(String rawResult) {
        if (rawResult == null) {
            return;
        }
        // Each piece split on ';' is matched by its key prefix. A missing key leaves that field
        // null, and null input leaves all three fields null.
        for (String item : rawResult.split(";")) {
            if (item.startsWith("resultStatus=")) {
                resultStatus = valueOf(item);
            } else if (item.startsWith("result=")) {
                result = valueOf(item);
            } else if (item.startsWith("memo=")) {
                memo = valueOf(item);
            }
        }
    }

    /**
     * 取 key={value} 中的 value
     */
    private static String valueOf(String item) {
        int start = item.indexOf('{');
        int end = item.lastIndexOf('}');
        // Takes the text between the first '{' and the last '}': "memo={abc}" gives "abc". Without
        // a closing brace after the opening one, the result is "".
        return start >= 0 && end > start ? item.substring(start + 1, end) : "";
    }

    /**
     * 9000 成功，8000 等待确认，其它为失败
     */
    public String getResultStatus() {
        return resultStatus;
    }

    @Override
    public String toString() {
        return "resultStatus={" + resultStatus + "};memo={" + memo + "};result={" + result + "}";
    }
}
