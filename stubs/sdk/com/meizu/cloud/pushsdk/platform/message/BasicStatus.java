// Stand-in for the Meizu push SDK (not served): the status a push call answers.
package com.meizu.cloud.pushsdk.platform.message;

public class BasicStatus {
}
