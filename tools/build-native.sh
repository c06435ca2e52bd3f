#!/usr/bin/env bash
# Run by Maven in generate-sources: builds the native stand-ins in stubs/native with the machine's
# gcc into target/native (on java.library.path of the tests).
set -euo pipefail
cd "$(dirname "$0")/.."
java_home=$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")
mkdir -p target/native
for src in stubs/native/*.c; do
    name=$(basename "$src" .c)
    out=target/native/lib$name.so
    if [ ! -f "$out" ] || [ "$src" -nt "$out" ]; then
        gcc -shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux" "$src" -o "$out"
    fi
done
