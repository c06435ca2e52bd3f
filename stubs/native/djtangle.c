// Stand-in for the tangle collaborative-data native library (host): hands out a container loader handle;
// destroying handles and registering the platform provider do nothing.
#include <jni.h>

JNIEXPORT jobject JNICALL
Java_com_alibaba_android_tangle_sdk_DJTangleFactory_00024CppProxy_getContainerLoader(JNIEnv *env, jclass cls) {
    jclass proxy = (*env)->FindClass(env, "com/alibaba/android/tangle/sdk/DJContainerLoader$CppProxy");
    if (proxy == NULL) {
        return NULL;
    }
    jmethodID ctor = (*env)->GetMethodID(env, proxy, "<init>", "()V");
    jobject loader = (*env)->NewObject(env, proxy, ctor);
    jfieldID pointer = (*env)->GetFieldID(env, proxy, "nativePointer", "J");
    (*env)->SetLongField(env, loader, pointer, (jlong) 1);
    return loader;
}

JNIEXPORT void JNICALL
Java_com_alibaba_android_tangle_sdk_DJTangleFactory_00024CppProxy_initPlatformProvider(JNIEnv *env, jclass cls, jobject provider) {
}

JNIEXPORT void JNICALL
Java_com_alibaba_android_tangle_sdk_DJContainerLoader_00024CppProxy_nativeDestroy(JNIEnv *env, jobject self, jlong pointer) {
}
