#!/bin/sh
# Unpacks the AARs Maven fetched onto the class path and makes R and the resource package with aapt.
set -e
mkdir -p target/classes target/test-classes target/generated-sources/r target/test-classes/com/android/tools
for a in target/aar/*.aar; do
  d=${a%.aar}; rm -rf $d; mkdir -p $d; unzip -q -o $a -d $d
  [ -f $d/classes.jar ] || continue
  case $(basename $d) in
    androidx.test.*) unzip -q -o $d/classes.jar -d target/test-classes -x 'META-INF/*' ;;
    com.android.databinding.library) unzip -q -o $d/classes.jar -d target/classes -x 'META-INF/*' 'android/databinding/ViewDataBinding*' 'android/databinding/DataBindingUtil*' 'android/databinding/DataBinderMapper*' 'android/databinding/DataBindingComponent*' ;;
    *) unzip -q -o $d/classes.jar -d target/classes -x 'META-INF/*' ;;
  esac
done
A=target/aar
aapt package -f -m --auto-add-overlay -J target/generated-sources/r -M src/main/AndroidManifest.xml \
 -S src/main/res -S $A/com.android.support.appcompat-v7/res -S $A/com.android.support.recyclerview-v7/res \
 -S $A/com.android.support.support-compat/res -S $A/com.android.support.coordinatorlayout/res \
 -S $A/com.android.support.constraint.constraint-layout/res -S $A/com.android.databinding.adapters/res -S $A/com.android.databinding.library/res \
 -A src/main/assets -I /usr/share/android-framework-res/framework-res.apk \
 --extra-packages android.support.v7.appcompat:android.support.v7.recyclerview:android.support.compat:android.support.coordinatorlayout:android.support.constraint:com.android.databinding.library.baseAdapters:com.android.databinding.library \
 -F target/resources.ap_
B=$(pwd)

printf 'android_resource_apk=%s/target/resources.ap_\nandroid_merged_manifest=%s/src/main/AndroidManifest.xml\nandroid_merged_assets=%s/src/main/assets\nandroid_custom_package=com.lorvaro.eschool\n' $B $B $B > target/test-classes/com/android/tools/test_config.properties
