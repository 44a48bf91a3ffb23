#!/bin/bash
# Builds the mod and starts it in the stand-in game, in target/run; arguments are JVM options, e.g. -Dquarryplus.guiSmokeTest=true
set -euo pipefail
cd "$(dirname "$0")"
# JDK 25: JAVA_HOME where it is one, else the first /usr/lib/jvm/temurin-25-jdk-*, as .ci/run takes it
if ! "${JAVA_HOME:-}/bin/java" -version 2>&1 | grep -q 'version "25'; then
    JAVA_HOME=$(ls -d /usr/lib/jvm/temurin-25-jdk-* 2>/dev/null | head -1 || true)
    [ -n "$JAVA_HOME" ] || { echo "FATAL: no JDK 25: set JAVA_HOME to one" >&2; exit 1; }
fi
export JAVA_HOME PATH="$JAVA_HOME/bin:$PATH"
mvn -B -q package -Dmaven.test.skip=true org.apache.maven.plugins:maven-dependency-plugin:3.9.0:build-classpath \
    -Dmdep.includeScope=runtime -Dmdep.outputFile=target/classpath.txt < /dev/null
classpath="$PWD/quarryplus/target/classes:$(cat quarryplus/target/classpath.txt)"
mkdir -p target/run && cd target/run
exec java "$@" -cp "$classpath" net.minecraft.client.main.Main com.brilevio.qp.QuarryPlus
