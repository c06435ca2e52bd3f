/*
 * Stand-in for the native network diagnosis library "alinetworkdiagnosis" (a host): it sends no ICMP
 * or UDP packets. Each probe tries a TCP connect to the probed host and port (a ping or MTR, which has
 * no port, to the port of the system property "diagnosis.ping.port", else 80), maxTimes times within
 * its timeout, and answers at once through Diagnosis.notify with the measured result: responses, loss
 * and round-trip times in ms.
 */
#include <jni.h>
#include <stdio.h>
#include <stdlib.h>
#include <string.h>
#include <errno.h>
#include <fcntl.h>
#include <netdb.h>
#include <poll.h>
#include <time.h>
#include <unistd.h>
#include <sys/socket.h>

/* The round-trip time of one TCP connect in ms, or -1 when it failed or timed out. */
static double connect_once(const char *host, int port, int timeout) {
    char service[16];
    struct addrinfo hints, *addrs = NULL;
    memset(&hints, 0, sizeof(hints));
    hints.ai_family = AF_UNSPEC;
    hints.ai_socktype = SOCK_STREAM;
    snprintf(service, sizeof(service), "%d", port);
    if (getaddrinfo(host, service, &hints, &addrs) != 0 || addrs == NULL) {
        return -1;
    }
    double rtt = -1;
    int fd = socket(addrs->ai_family, SOCK_STREAM, 0);
    if (fd >= 0) {
        struct timespec start, end;
        clock_gettime(CLOCK_MONOTONIC, &start);
        fcntl(fd, F_SETFL, fcntl(fd, F_GETFL, 0) | O_NONBLOCK);
        int rc = connect(fd, addrs->ai_addr, addrs->ai_addrlen);
        if (rc != 0 && errno == EINPROGRESS) {
            struct pollfd pfd = {fd, POLLOUT, 0};
            int error = 0;
            socklen_t len = sizeof(error);
            rc = (poll(&pfd, 1, timeout) == 1
                  && getsockopt(fd, SOL_SOCKET, SO_ERROR, &error, &len) == 0 && error == 0) ? 0 : -1;
        }
        clock_gettime(CLOCK_MONOTONIC, &end);
        if (rc == 0) {
            rtt = (end.tv_sec - start.tv_sec) * 1000.0 + (end.tv_nsec - start.tv_nsec) / 1e6;
        }
        close(fd);
    }
    freeaddrinfo(addrs);
    return rtt;
}

/* The square root by Newton's method (no libm needed). */
static double root(double x) {
    double r = x > 1 ? x : 1;
    for (int i = 0; x > 0 && i < 60; i++) {
        r = (r + x / r) / 2;
    }
    return x > 0 ? r : 0;
}

/* The port a probe without one connects to: the "diagnosis.ping.port" system property, else 80. */
static int ping_port(JNIEnv *env) {
    jclass system = (*env)->FindClass(env, "java/lang/System");
    jmethodID get = (*env)->GetStaticMethodID(env, system, "getProperty", "(Ljava/lang/String;)Ljava/lang/String;");
    jstring key = (*env)->NewStringUTF(env, "diagnosis.ping.port");
    jstring value = (jstring) (*env)->CallStaticObjectMethod(env, system, get, key);
    int port = 80;
    if (value != NULL) {
        const char *text = (*env)->GetStringUTFChars(env, value, NULL);
        port = atoi(text);
        (*env)->ReleaseStringUTFChars(env, value, text);
    }
    return port;
}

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
    int target = port > 0 ? port : ping_port(env);
    int responses = 0;
    double min = 0, max = 0, sum = 0, squares = 0;
    for (int i = 0; i < maxTimes; i++) {
        double rtt = connect_once(host, target, timeout);
        if (rtt < 0) {
            continue;
        }
        min = responses == 0 || rtt < min ? rtt : min;
        max = rtt > max ? rtt : max;
        sum += rtt;
        squares += rtt * rtt;
        responses++;
    }
    double avg = responses > 0 ? sum / responses : 0;
    double variance = responses > 0 ? squares / responses - avg * avg : 0;
    double loss = maxTimes > 0 ? (double) (maxTimes - responses) / maxTimes : 1;
    char json[1024];
    snprintf(json, sizeof(json),
             "{\"method\":\"%s\",\"traceId\":\"%s\",\"host\":\"%s\",\"interface\":\"%s\",\"netId\":%lld,"
             "\"port\":%d,\"count\":%d,\"timeout\":%d,\"total\":%d,\"responseNum\":%d,"
             "\"loss\":%.2f,\"min\":%.3f,\"max\":%.3f,\"avg\":%.3f,\"stddev\":%.3f}",
             method, task, host, net, (long long) netId, (int) port, (int) maxTimes, (int) timeout,
             (int) maxTimes, responses, loss, min, max, avg, root(variance));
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
