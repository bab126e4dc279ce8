/* Part of the stand-in for the app's PHP backend (stubs/server). */
package stubserver;

/**
 * 请求被拒：带着非 200 的 code 和给用户看的 msg 跳出处理，由 StubServer 写成 {code,msg,data:null}。
 */
final class Fail extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int code;

    Fail(String msg) {
        this(400, msg);
    }

    Fail(int code, String msg) {
        super(msg);
        this.code = code;
    }
}
