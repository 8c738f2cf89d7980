/*
 * Checks that Resource.handler sends each outcome to exactly one handler and then calls
 * onCompleted. handle records every callback in call order, so each assertion checks both the
 * routing and the sequence.
 */
package com.zendetor.job.base;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;

public class ResourceTest {

    /**
     * The list is returned right after handler, so the assertions rely on handler calling back
     * synchronously.
     */
    private static List<String> handle(Resource<String> resource) {
        List<String> calls = new ArrayList<>();
        resource.handler(new Resource.OnHandleCallback<String>() {
            @Override
            public void onSuccess(String data) {
                calls.add("success " + data);
            }

            @Override
            public void onFailure(String code, String msg) {
                calls.add("failure " + code);
            }

            @Override
            public void onFailure105(String code, String msg) {
                calls.add("105");
            }

            @Override
            public void onError(Throwable e) {
                calls.add("error");
            }

            @Override
            public void onCompleted() {
                calls.add("completed");
            }
        });
        return calls;
    }

    @Test
    public void eachOutcomeReachesItsOwnHandlerThenCompletes() {
        assertEquals(List.of("success a", "completed"), handle(Resource.success("a")));
        assertEquals(List.of("failure 404", "completed"), handle(Resource.failure("404", "")));
        // Code "105" goes to onFailure105 instead of onFailure, while "404" above reaches
        // onFailure. The message is not recorded.
        assertEquals(List.of("105", "completed"), handle(Resource.failure("105", "余额不足")));
        assertEquals(List.of("error", "completed"), handle(Resource.error(new RuntimeException())));
    }
}
