// Stand-in for kotlin.Result.Failure (internal to the Kotlin stdlib): a failed result holding its exception.
package result;

public class Failure {
    public final Throwable exception;

    public Failure(Throwable exception) {
        this.exception = exception;
    }
}
