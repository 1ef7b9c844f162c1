/*
 * Turns the result of a task that fetches verification support info into a new completed task.
 * Success yields a task holding the mapped result, and failure yields a task failed with an
 * AppIndexException that carries a status code. The static helpers are small throw, cast and
 * constant accessors, and several build an exception message by appending a number to a prefix.
 */
package unnamed;

import android.content.pm.ApkChecksum;
import android.view.WindowInsets;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public final class VerificationInfoContinuation implements Continuation{
    /**
     * The catch sends the UndeclaredException through rethrowUnchecked, so callers get it
     * unwrapped and undeclared.
     */
    public static void throwFromCatch(){
        try{
            throw new UndeclaredException();
        }catch(Throwable e){
            throw rethrowUnchecked(e);
        }
    }

    public static void throwWrapped(Throwable e){
        throw new EvalException(e, (byte) 22);
    }

    public static void wrapAndThrow(Throwable e){
        throw new EvalException(e, (byte) 8);
    }
    public static ApkChecksum asApkChecksum(Object o){
        return (ApkChecksum)o;
    }
    public static WindowInsets consumedInsets(){
        return WindowInsets.CONSUMED;
    }
    public static void throwClassCast(){
        throw new ClassCastException();
    }
    /**
     * capacity only sizes the builder, and the message ends with requiredCapacity: -4 gives
     * "serialized size must be non-negative, was -4".
     */
    public static void throwNegativeSerializedSize(int capacity, int requiredCapacity){
        StringBuilder sb=new StringBuilder(capacity);
        String str="serialized size must be non-negative, was ";
        StringBuilder append=sb.append(str);
        String str3=append.append(requiredCapacity).toString();
        throw new IllegalStateException(str3);
    }
    /**
     * role is the message prefix, and length is appended with no separator.
     */
    public static void throwIllegalState(int length, String role){
        String str=new StringBuilder(role).append(length).toString();
        throw new IllegalStateException(str);
    }
    /**
     * The append changes the caller's builder as well as forming the message.
     */
    public static void throwIllegalArgument(int i, StringBuilder sb){
        String str=sb.append(i).toString();
        throw new IllegalArgumentException(str);
    }
    public static void throwWithMessage(String text) throws MessageException{
        throw new MessageException(text);
    }
    // Throws any throwable, checked or not, without declaring it
    private static  <T extends Throwable> RuntimeException rethrowUnchecked(Throwable e) throws T{
        throw (T) e;
    }
    @Override
    public final Object then(Task task){
        int code;
        // getClass() throws NullPointerException on a null task before any logging happens.
        task.getClass();
        ResultMapper mapper=ResultMapper.INSTANCE;
        boolean successful=task.isSuccessful();
        Logger3 logger=LoggerHolder.logger;
        if(successful){
            logger.info("Successfully completed the operation");
            Task taskForResult=Tasks.forResult(mapper.invoke(task.getResult()));
            taskForResult.getClass();
            return taskForResult;
        }
        logger.error("Failed to fetch the Verification Support Info: "+task.getException());
        // This is null when the task has no exception, which skips the token check and leads to
        // code 55501.
        String message=task.getException()==null?null:task.getException().getMessage();
        Task taskForException;
        // A message containing the invalid test number token text maps to 55507. Other failures
        // use the ApiFailure status code or fall back to 55501, so an IOException with a different
        // message gives 55501.
        if(message!=null&&StringSearch.contains(message,"test_number_token is invalid")){
            logger.info("Backend rejected the test number token.");
            taskForException=Tasks.forException(
                    new AppIndexException(55507,"Invalid test number ID(s) - might be empty, expired or duplicated."));
        }else{
            Exception exceptionException=task.getException();
            if(exceptionException instanceof ApiFailure){
                code=((ApiFailure)exceptionException).getStatus().statusCode;
            }else{
                code=55501;
            }
            taskForException=Tasks.forException(new AppIndexException(code,"Failed to fetch the Verification Support Info"));
        }
        taskForException.getClass();
        return taskForException;
    }
}
