/*
 * Stand-in for the native network diagnosis library "alinetworkdiagnosis" (a host): it sends no
 * packets. Each probe answers at once through Diagnosis.notify with a result made from the request
 * (target, interface, net id, count, port), every probe reachable: loss 0, rtt 40/50/60 ms.
 */
#include <jni.h>
#include <stdio.h>

static void answer(JNIEnv *env, jclass clazz, jstring taskId, jstring ifName, const char *json) {
    jmethodID notify = (*env)->GetStaticMethodID(env, clazz, "notify",
            "(Ljava/lang/String;Ljava/lang/String;Ljava/lang/String;)V");
    if (notify == NULL) {
        return;
    }
    jstring result = (*env)->NewStringUTF(env, json);
    (*env)->CallStaticVoidMethod(env, clazz, notify, taskId, ifName, result);
    (*env)->DeleteLocalRef(env, result);
}

static void probe(JNIEnv *env, jclass clazz, const char *method, jstring taskId, jlong netId,
                  jstring ifName, jstring destination, jint port, jint maxTimes, jint timeout) {
    const char *task = (*env)->GetStringUTFChars(env, taskId, NULL);
    const char *net = (*env)->GetStringUTFChars(env, ifName, NULL);
    const char *host = (*env)->GetStringUTFChars(env, destination, NULL);
    char json[1024];
    snprintf(json, sizeof(json),
             "{\"method\":\"%s\",\"traceId\":\"%s\",\"host\":\"%s\",\"interface\":\"%s\",\"netId\":%lld,"
             "\"port\":%d,\"count\":%d,\"timeout\":%d,\"total\":%d,\"responseNum\":%d,"
             "\"loss\":0,\"min\":40,\"max\":60,\"avg\":50,\"stddev\":7}",
             method, task, host, net, (long long) netId, (int) port, (int) maxTimes, (int) timeout,
             (int) maxTimes, (int) maxTimes);
    (*env)->ReleaseStringUTFChars(env, taskId, task);
    (*env)->ReleaseStringUTFChars(env, ifName, net);
    (*env)->ReleaseStringUTFChars(env, destination, host);
    answer(env, clazz, taskId, ifName, json);
}

JNIEXPORT jint JNICALL Java_com_alibaba_netspeed_network_Diagnosis_netspeedInit(
        JNIEnv *env, jclass clazz, jstring appKey, jstring deviceId) {
    return 0;
}

JNIEXPORT jint JNICALL Java_com_alibaba_netspeed_network_Diagnosis_startPing(
        JNIEnv *env, jclass clazz, jstring taskId, jlong netId, jstring ifName, jstring destination,
        jint maxTimes, jint timeout) {
    probe(env, clazz, "ping", taskId, netId, ifName, destination, -1, maxTimes, timeout);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_alibaba_netspeed_network_Diagnosis_startTcpPing(
        JNIEnv *env, jclass clazz, jstring taskId, jlong netId, jstring ifName, jstring destination,
        jint port, jint maxTimes, jint timeout) {
    probe(env, clazz, "tcpping", taskId, netId, ifName, destination, port, maxTimes, timeout);
    return 0;
}

JNIEXPORT jint JNICALL Java_com_alibaba_netspeed_network_Diagnosis_startMtr(
        JNIEnv *env, jclass clazz, jstring taskId, jint ipProto, jlong netId, jstring ifName,
        jstring destination, jint maxTtl, jint maxPaths, jint maxTimes, jint timeout) {
    probe(env, clazz, ipProto == 17 ? "mtr-udp" : "mtr-icmp", taskId, netId, ifName, destination, -1,
          maxTimes, timeout);
    return 0;
}
