#!/usr/bin/env bash
# Run by the pom in generate-sources: unpacks the AARs that Maven copied to target/aar, puts their classes on the
# class path (target/classes) and has aapt make R (app and library packages) and target/resources.ap_.
set -e
framework_res=$1
cd target/aar
for a in *.aar; do
    n=${a%.aar}
    mkdir -p "$n"
    unzip -qo "$a" classes.jar 'res/*' AndroidManifest.xml -d "$n" 2>/dev/null || true
done
cd ../..
mkdir -p target/classes target/generated-sources/r
for j in target/aar/*/classes.jar; do
    unzip -qo "$j" -d target/classes -x 'META-INF/*' || [ $? -eq 11 ]
done
res="-S src/main/res"
pkgs="com.ralvetec.client"
for d in target/aar/*; do
    if [ -d "$d/res" ] && [ -n "$(ls -A "$d/res")" ]; then
        res="$res -S $d/res"
        pkgs="$pkgs:$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$d/AndroidManifest.xml" | head -1)"
    fi
done
assets=""
[ -d src/main/assets ] && assets="-A src/main/assets"
aapt package -f -m --auto-add-overlay -M src/main/AndroidManifest.xml $res $assets \
    -I "$framework_res" -J target/generated-sources/r -F target/resources.ap_ --extra-packages "$pkgs"
