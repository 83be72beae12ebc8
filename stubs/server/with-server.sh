#!/bin/bash
# Runs a command with the school-server stand-in (stubs/server/server.py) listening on 127.0.0.1:443.
# Usage, from the project root (as root, for port 443): bash stubs/server/with-server.sh <command...>
# Makes target/stand-in/: server.p12 (certificate for the four school names), server.pem (its cert and key
# for Python), server.crt, truststore.p12 (password changeit), hosts (for -Djdk.net.hosts.file), server.log.
d=target/stand-in
names="portal.example school-api.example schoolportal.example school-portal.example"
mkdir -p $d && rm -f $d/server.p12 $d/truststore.p12 || exit 1
keytool -genkeypair -alias stand-in -keyalg RSA -keysize 2048 -validity 3650 -dname "CN=portal.example" \
  -ext "SAN=dns:${names// /,dns:},dns:localhost,ip:127.0.0.1" \
  -keystore $d/server.p12 -storetype PKCS12 -storepass changeit -keypass changeit &&
keytool -exportcert -alias stand-in -keystore $d/server.p12 -storepass changeit -rfc -file $d/server.crt &&
keytool -importcert -noprompt -alias stand-in -file $d/server.crt -keystore $d/truststore.p12 \
  -storetype PKCS12 -storepass changeit &&
openssl pkcs12 -in $d/server.p12 -passin pass:changeit -nodes -out $d/server.pem || exit 1
printf '127.0.0.1 %s\n127.0.0.1 localhost %s\n' "$names" "$(hostname)" > $d/hosts

python3 stubs/server/server.py 443 stubs/server/sample-school.json $d/server.pem > $d/server.log 2>&1 &
pid=$!
trap 'kill $pid 2>/dev/null; wait $pid 2>/dev/null' EXIT
for i in $(seq 50); do
  curl -sf --cacert $d/server.crt --resolve portal.example:443:127.0.0.1 https://portal.example/api/app/version \
    > /dev/null && break
  kill -0 $pid 2>/dev/null && [ $i != 50 ] || { echo "stand-in server did not start; see $d/server.log" >&2; exit 1; }
  sleep 0.2
done
"$@"
